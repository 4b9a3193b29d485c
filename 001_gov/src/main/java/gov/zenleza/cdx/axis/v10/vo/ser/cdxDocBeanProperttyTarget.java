package gov.zenleza.cdx.axis.v10.vo.ser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.activation.DataHandler;

import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.attachments.OctetStream;
import org.apache.axis.attachments.OctetStreamDataSource;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.axis.utils.JavaUtils;
import org.xml.sax.SAXException;

/**
 * Sets a deserialized value on a bean property, as Axis's BeanPropertyTarget does. An element
 * that named an attachment (href) yields the attachment itself; its bytes are copied into a
 * DataHandler of their own before they are set, so the value stays readable after the message
 * that carried it is gone.
 */
public class cdxDocBeanProperttyTarget implements Target {

    private Object object;
    private BeanPropertyDescriptor pd;
    private int index = -1;

    /**
     * Target for a normal property.
     */
    public cdxDocBeanProperttyTarget(Object object, BeanPropertyDescriptor pd) {
        this.object = object;
        this.pd = pd;
    }

    /**
     * Target for element i of an indexed property.
     */
    public cdxDocBeanProperttyTarget(Object object, BeanPropertyDescriptor pd, int i) {
        this.object = object;
        this.pd = pd;
        this.index = i;
    }

    public void set(Object value) throws SAXException {
        try {
            if (value instanceof AttachmentPart || value instanceof DataHandler) {
                value = copyAttachment(value);
            }
            Class type = (index < 0) ? pd.getType() : pd.getType().getComponentType();
            // A value the property can't take as it is is converted, e.g. a DataHandler for a
            // byte[] property.
            if (value != null && !type.isPrimitive() && !type.isInstance(value)) {
                value = JavaUtils.convert(value, type);
                if (value instanceof OctetStream && type == byte[].class) {
                    value = ((OctetStream) value).getBytes();
                }
            }
            if (index < 0) {
                pd.set(object, value);
            }
            else {
                pd.set(object, index, value);
            }
        }
        catch (Exception ex) {
            String field = pd.getName();
            if (index >= 0) {
                field += "[" + index + "]";
            }
            throw new SAXException("Couldn't set " + field + " of "
                    + object.getClass().getName() + ": " + ex, ex);
        }
    }

    private static DataHandler copyAttachment(Object value) throws Exception {
        DataHandler handler;
        if (value instanceof AttachmentPart) {
            handler = ((AttachmentPart) value).getActivationDataHandler();
        }
        else {
            handler = (DataHandler) value;
        }
        InputStream in = handler.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        in.close();
        return new DataHandler(new OctetStreamDataSource(handler.getName(),
                new OctetStream(out.toByteArray())));
    }
}
