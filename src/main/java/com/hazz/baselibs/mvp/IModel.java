package com.hazz.baselibs.mvp;

/**
 * Marker for the models of the MVP contracts.
 */
public interface IModel {
}
