package gov.zenleza.cdx.axis.v10.vo.ser;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.FieldDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.ser.ArrayDeserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.axis.utils.Messages;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Bean deserializer whose property targets are cdxDocBeanProperttyTarget instances. inJavaType
 * names the bean in badElem00 errors.
 */
public class cdxDocBeanDeserializer extends BeanDeserializer {
    private Class inJavaType;

    public cdxDocBeanDeserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType, TypeDesc.getTypeDescForClass(javaType));
        this.inJavaType = javaType;
    }

    public cdxDocBeanDeserializer(Class javaType, QName xmlType,
                               TypeDesc typeDesc) {
        // The property map is built by cdxDocBeanDeserializerFactory rather than passed in.
        super(javaType, xmlType, typeDesc,
              cdxDocBeanDeserializerFactory.getProperties(javaType, typeDesc));
        this.inJavaType = javaType;
    }


    public cdxDocBeanDeserializer(Class javaType, QName xmlType,
                               TypeDesc typeDesc, Map propertyMap) {
        super(javaType,xmlType,typeDesc,propertyMap);
        this.inJavaType = javaType;
    }

    public SOAPHandler onStartChild(String namespace, String localName,
                                    String prefix, Attributes attributes,
                                    DeserializationContext context)
            throws SAXException {
                System.out.println("onStartChild:"+localName);
        BeanPropertyDescriptor propDesc = null;
        FieldDesc fieldDesc = null;
        String encodingStyle = context.getMessageContext().getEncodingStyle();
        boolean isEncoded =
                Constants.isSOAP_ENC(encodingStyle);

        QName elemQName = new QName(namespace, localName);

        // Reset the collection index when a different element name starts.
        if (this.prevQName == null || !this.prevQName.equals(elemQName)) {
            collectionIndex = -1;
        }
        this.prevQName = elemQName;
        
        if (typeDesc != null) {
            String fieldName = typeDesc.getFieldNameForElement(elemQName,
                                                               isEncoded);
            // get the property Descriptor from the fieldName.
            // If not there, get it from the local name
            propDesc = (BeanPropertyDescriptor)propertyMap.get(fieldName);

            // This FieldDesc (if any) is just a hint.  Don't take it too
            // seriously (i.e. assume it's a required, unique element of this
            // type).
            fieldDesc = typeDesc.getFieldByName(fieldName);
        }
        // When the type description has no mapping, the raw local name is used as the property
        // name, ignoring the namespace.
        if (propDesc == null) {
            propDesc = (BeanPropertyDescriptor)propertyMap.get(localName);
        }
        // check to find the '##any' namespace
        if (propDesc == null) {
            propDesc = getAnyPropertyDesc();

            if (propDesc != null) {
                // Append the current element to the 'any' (array) property.
                try {
                    // The array grows by one per unmatched element. With 2 already stored, a
                    // length-3 array is built and the new element goes at index 2.
                    MessageElement [] curElements =
                        (MessageElement []) propDesc.get(value);
                    int length = 0;
                    if( curElements != null )
                        length = curElements.length;
                    MessageElement [] newElements = new MessageElement[length+1];
                    if( curElements != null )
                        System.arraycopy(curElements,  0, newElements,
                                         0, length);

                    MessageElement thisEl = context.getCurElement();
                    newElements[length] = thisEl;
                    propDesc.set(value,newElements);
                    // A bare SOAPHandler takes the child without deserializing it. The element is
                    // kept only as the raw MessageElement stored above.
                    return new SOAPHandler();
                }
                catch(Exception e) {
                    throw new SAXException(e);
                }
            }
        }
        // Unknown elements are rejected when the bean has no '##any' property.
        if (propDesc == null) {
            throw new SAXException(
                    Messages.getMessage("badElem00", inJavaType.getName(),
                                        localName));
        }

        /* We've got the FieldDesc for this QName's property, now
         * what type should we look for?
         */
        QName childXMLType = context.getTypeFromXSITypeAttr(namespace,
                localName, attributes);
        String href = attributes.getValue("href");

        // Without an xsi:type or href, fall back to the field's declared
        // XML type.
        if (childXMLType == null &&
                fieldDesc != null &&
                href == null) {
            childXMLType = fieldDesc.getXmlType();
        }

        /* Get the deserializer for the type.
         */
        Deserializer dSer = getDeserializer(childXMLType,
                                            propDesc.getType(), href, context);
        if (dSer == null) {
            // With no deserializer for the type, the child's content is consumed and dropped.
            return new DeserializerImpl();
        }

        // Read-only properties get no value target. The child is still parsed, but its value is
        // not stored.
        if (propDesc.isWriteable()) {
            // Repeated elements fill indices 0, 1, 2, ... When an array arrives through an
            // ArrayDeserializer, it is set as one whole value instead.
            if(propDesc.isIndexed() &&
               dSer instanceof ArrayDeserializer == false) {
                // If the property is an array, and the deserializer
                // is not an array deserializer,  this is a collection (multi-valued)
                // increment the collection index, and set the target
                // of the property.
                collectionIndex++;
                dSer.registerValueTarget(new cdxDocBeanProperttyTarget(value,
                                                                propDesc,
                                                                collectionIndex));
            }
            else {
                // Otherwise clear the collection index and set the target directly
                collectionIndex = -1;
                dSer.registerValueTarget(new cdxDocBeanProperttyTarget(value, propDesc));
            }
                
        }

        return (SOAPHandler) dSer;
    }
}
