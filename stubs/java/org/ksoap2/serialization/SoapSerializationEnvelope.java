// Stand-in for ksoap2-android (org.ksoap2, not served): envelope that writes a SoapObject call and reads the answer back into SoapObjects and strings.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** true: properties are written in the call's namespace without xsi types (.NET services). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the answer element, or the answer itself when it has none. */
    public Object getResponse() {
        if (bodyIn instanceof SoapObject) {
            SoapObject answer = (SoapObject) bodyIn;
            return answer.getPropertyCount() == 0 ? null : answer.getProperty(0);
        }
        return bodyIn;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject call = (SoapObject) bodyOut;
        writer.setPrefix("n0", call.getNamespace());
        writer.startTag(call.getNamespace(), call.getName());
        for (int i = 0; i < call.getPropertyCount(); i++) {
            String namespace = dotNet ? call.getNamespace() : "";
            Object value = call.getProperty(i);
            writer.startTag(namespace, call.getPropertyName(i));
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                if (!dotNet && value instanceof String) {
                    writer.attribute(XSI, "type", "d:string");
                }
                writer.text(value.toString());
            }
            writer.endTag(namespace, call.getPropertyName(i));
        }
        writer.endTag(call.getNamespace(), call.getName());
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = readElement(parser);
    }

    /** An element with child elements becomes a SoapObject, one with text only a String. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object.getPropertyCount() > 0 ? object : text.toString();
    }
}
