package app.draft.model;

/** A section of a video draft's profile, kept as JSON text. */
public class ConfigSection {
    public String json;
}
