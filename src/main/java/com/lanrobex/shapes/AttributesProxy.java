/*
 * Handler for a dynamic proxy that forwards each call to the SAX Attributes given to
 * setAttributes, except a getValue with one String argument, which is answered by getValue(String,
 * String) with an empty first argument.
 */
package com.lanrobex.shapes;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public final class AttributesProxy implements InvocationHandler {
    /**
     * Must be set before the proxy is used, since invoke calls every method on it.
     */
    private Attributes attributes;

    public final void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Method attrs;
        if (method.getName().equals("getValue") && args.length == 1 && String.class.isInstance(args[0])) {
            attrs = Attributes.class.getDeclaredMethod("getValue", String.class, String.class);
            if (attrs != null) {
                return attrs.invoke(this.attributes, "", args[0]);
            }
        }

        return method.invoke(this.attributes, args);
    }
}
