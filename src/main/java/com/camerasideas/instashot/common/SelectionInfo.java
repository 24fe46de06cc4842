package com.camerasideas.instashot.common;

import data.SelectionResult;

/** An item picked on the selection screen, with what checking it found once that is known. */
public class SelectionInfo {
    public SelectionResult result;
}
