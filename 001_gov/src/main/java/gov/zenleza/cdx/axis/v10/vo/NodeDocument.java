package gov.zenleza.cdx.axis.v10.vo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.activation.DataHandler;

import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.attachments.OctetStream;
import org.apache.axis.attachments.OctetStreamDataSource;

/**
 * A node document: name, type and content. The content is held as given: a byte[] goes out inline
 * (base64), a javax.activation.DataHandler goes out as an attachment (DIME or MIME, as the message
 * is set to send them). A received attachment arrives as a DataHandler.
 */
public class NodeDocument  implements java.io.Serializable {
    private java.lang.String name;

    private java.lang.String type;

    private java.lang.Object content;

    public NodeDocument() {
    }


    /**
     * Gets the name value for this NodeDocument.
     * 
     * @return name
     */
    public java.lang.String getName() {
        return name;
    }


    /**
     * Sets the name value for this NodeDocument.
     * 
     * @param name
     */
    public void setName(java.lang.String name) {
        this.name = name;
    }


    /**
     * Gets the type value for this NodeDocument.
     * 
     * @return type
     */
    public java.lang.String getType() {
        return type;
    }


    /**
     * Sets the type value for this NodeDocument.
     * 
     * @param type
     */
    public void setType(java.lang.String type) {
        this.type = type;
    }


    /**
     * Gets the content value for this NodeDocument.
     * 
     * @return content
     */
    public java.lang.Object getContent() {
        return content;
    }


    /**
     * Sets the content value for this NodeDocument.
     * 
     * @param content
     */
    public void setContent(java.lang.Object content) {
        this.content = content;
    }

    /**
     * Sets the content from bytes. With mode 1 it is sent as an attachment, with any other mode
     * inline.
     */
    public void putContent(byte[] data, int mode) {
        if (data != null && mode == 1) {
            content = new DataHandler(new OctetStreamDataSource(name, new OctetStream(data)));
        }
        else {
            content = data;
        }
    }

    /**
     * The content as bytes, however it came: inline, or as an attachment. Null without content.
     * An attachment that can't be read throws IllegalStateException.
     */
    public byte[] obtainContentBytes() {
        if (content == null || content instanceof byte[]) {
            return (byte[]) content;
        }
        try {
            DataHandler handler;
            if (content instanceof AttachmentPart) {
                handler = ((AttachmentPart) content).getActivationDataHandler();
            }
            else {
                handler = (DataHandler) content;
            }
            InputStream in = handler.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return out.toByteArray();
        }
        catch (Exception ex) {
            throw new IllegalStateException("Couldn't read the content of document " + name, ex);
        }
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(NodeDocument.class, true);

    /**
     * The serializer's copy of typeDesc, with content typed anyType: each content value then picks
     * its own serializer and xsi:type, base64 for a byte[] and an attachment href for a
     * DataHandler (Axis has no base64Binary serializer for a DataHandler). typeDesc keeps
     * base64Binary, so an incoming content element without xsi:type is read as base64.
     */
    private static org.apache.axis.description.TypeDesc serTypeDesc =
        new org.apache.axis.description.TypeDesc(NodeDocument.class, true);

    static {
        addFields(typeDesc, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "base64Binary"));
        addFields(serTypeDesc, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "anyType"));
    }

    private static void addFields(org.apache.axis.description.TypeDesc typeDesc, javax.xml.namespace.QName contentType) {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "NodeDocument"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("type");
        elemField.setXmlName(new javax.xml.namespace.QName("", "type"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("content");
        elemField.setXmlName(new javax.xml.namespace.QName("", "content"));
        elemField.setXmlType(contentType);
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, serTypeDesc);
    }

    /**
     * Get Custom Deserializer. Its property targets take the content also when it arrives as an
     * attachment href.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  gov.zenleza.cdx.axis.v10.vo.ser.cdxDocBeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
