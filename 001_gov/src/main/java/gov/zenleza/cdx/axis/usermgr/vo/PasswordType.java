/*
 * Axis simple-type wrapper that carries a password as a single string value. The value is written
 * as element text through toString and rebuilt from text through the String constructor, and the
 * schema name is kept in a static type description.
 */
package gov.zenleza.cdx.axis.usermgr.vo;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SimpleType;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.encoding.ser.SimpleSerializer;

public class PasswordType implements Serializable, SimpleType {
    private String _value;

    /**
     * Leaves the value null, so toString returns null until set_value is called.
     */
    public PasswordType() {
    }

    // Simple Types must have a String constructor
    public PasswordType(String _value) {
        this._value = _value;
    }

    // Simple Types must have a toString for serializing the value
    public String toString() {
        return _value;
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(PasswordType.class, true);

    static {
        typeDesc.setXmlType(new QName("http://neien.org/schema/usermgr.wsdl", "PasswordType"));
    }

    /** Return type metadata object */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * The serializer and the deserializer both receive the shared typeDesc, so they use the same
     * type metadata.
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new SimpleSerializer(_javaType, _xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new SimpleDeserializer(_javaType, _xmlType, typeDesc);
    }
}
