package app.processor;

import app.view.PreviewView;

/** Plays an item's animation in a preview: each step moves the item's progress and redraws the preview. */
public class UriProcessor {
    public final PreviewView view;

    public UriProcessor(PreviewView view) {
        this.view = view;
    }
}
