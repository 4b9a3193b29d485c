package gov.zenleza.cdx.axis.v10.vo.ser;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;

/**
 * Bean deserializer factory handing out cdxDocBeanDeserializer, so that a document's content may
 * also arrive as an attachment.
 */
public class cdxDocBeanDeserializerFactory extends BeanDeserializerFactory {

    public cdxDocBeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
        deserClass = cdxDocBeanDeserializer.class;
    }

    /**
     * Property name to BeanPropertyDescriptor, from the type metadata when there is some.
     */
    public static Map getProperties(Class javaType, TypeDesc typeDesc) {
        return BeanDeserializerFactory.getProperties(javaType, typeDesc);
    }

    /**
     * Reuses the type metadata and property map cached by the factory.
     */
    protected Deserializer getGeneralPurpose(String mechanismType) {
        if (javaType == null || xmlType == null) {
            return super.getGeneralPurpose(mechanismType);
        }
        return new cdxDocBeanDeserializer(javaType, xmlType, typeDesc, propertyMap);
    }
}
