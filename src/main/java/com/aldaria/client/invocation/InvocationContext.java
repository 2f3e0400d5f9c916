package com.aldaria.client.invocation;

/**
 * Carries one value from the caller to the call it makes.
 */
public final class InvocationContext {

    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
