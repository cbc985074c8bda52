/*
 * Creates a new model for each request; nothing is cached between calls.
 */
package com.jalterel.browser.model;

/**
 * Creates the model of the given class for one request.
 */
public class DataModel {
    public static <M extends BaseModel> M request(Class<M> modelClass) {
        try {
            // The class needs an accessible no-argument constructor; if it has none, the failure
            // is thrown again as IllegalArgumentException carrying the class name.
            return modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(modelClass.getName(), e);
        }
    }
}
