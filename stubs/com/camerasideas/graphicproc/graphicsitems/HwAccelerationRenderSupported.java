package com.camerasideas.graphicproc.graphicsitems;

/** Stand-in for the module type that AppUtils2.createRenderSupport loads by class name. */
public class HwAccelerationRenderSupported {
}
