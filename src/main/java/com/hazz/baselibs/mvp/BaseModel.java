package com.hazz.baselibs.mvp;

/**
 * Base of every model; the models only hand back the service's Observables.
 */
public class BaseModel implements IModel {
}
