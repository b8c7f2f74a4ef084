// Stand-in for ksoap2-android (org.ksoap2, not served): an element with named, ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ksoap2's SoapObject, whose equals compares name, namespace and properties, this stub
 * keeps the identity equality it inherits from Object.
 */
public class SoapObject {
    private final String mNamespace;
    private final String mName;
    private final List<String> mPropertyNames = new ArrayList<>();
    private final List<Object> mPropertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        mNamespace = namespace;
        mName = name;
    }

    public SoapObject addProperty(String name, Object value) {
        mPropertyNames.add(name);
        mPropertyValues.add(value);
        return this;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getName() {
        return mName;
    }

    public int getPropertyCount() {
        return mPropertyValues.size();
    }

    public String getPropertyName(int index) {
        return mPropertyNames.get(index);
    }

    public Object getProperty(int index) {
        return mPropertyValues.get(index);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(mName).append('{');
        for (int i = 0; i < mPropertyNames.size(); i++) {
            builder.append(mPropertyNames.get(i)).append('=').append(mPropertyValues.get(i)).append("; ");
        }
        return builder.append('}').toString();
    }
}
