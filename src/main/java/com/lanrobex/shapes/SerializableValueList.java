/*
 * Extends BaseList so that every non-null value returned by get is first passed to a listener, and
 * serializes that listener after the base list's data.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public final class SerializableValueList<T extends Serializable> extends BaseList<T>
{
    private SerializableValueList.ValueListener<T> listener;

    public SerializableValueList()
    {
    }

    public SerializableValueList(SerializableValueList.ValueListener<T> listener)
    {
        this.listener = listener;
    }

    @Override
    public final T get(int index)
    {
        T value;

        // A listener must be set whenever get can return a non-null value; null values skip the
        // callback.
        if ((value = super.get(index)) != null)
        {
            this.listener.onValue(value);
        }

        return value;
    }

    @Override
    public final void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        // Reads in the order writeExternal writes, base data first and then the listener object.
        listener = ((ValueListener) in.readObject());
    }

    @Override
    public final void writeExternal(ObjectOutput out)
            throws IOException
    {
        super.writeExternal(out);
        out.writeObject(listener);
    }

    public static abstract interface ValueListener<T>
    {
        public abstract void onValue(T value);
    }
}
