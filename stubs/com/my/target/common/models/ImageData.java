package com.my.target.common.models;

/** Stand-in for the myTarget ad SDK's image of an ad (ads are not here, so none is served). */
public class ImageData {
}
