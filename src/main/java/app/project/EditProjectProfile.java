package app.project;

import app.draft.model.DraftProfile;

/** A draft profile with the title shown in the draft list. */
public class EditProjectProfile extends DraftProfile {
    public String title;
}
