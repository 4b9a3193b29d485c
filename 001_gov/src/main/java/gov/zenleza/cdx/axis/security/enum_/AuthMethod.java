/*
 * Enumeration of authentication methods as typesafe constants, converted to and from their string
 * values for Axis enum serialization. Each constructed instance registers itself by value in a
 * shared map. fromValue and readResolve use that map to return the single shared constant, and
 * equality is identity.
 */
package gov.zenleza.cdx.axis.security.enum_;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class AuthMethod implements Serializable {
    private String _value_;
    /**
     * Keyed by string value; a second instance created with the same value would replace the first
     * in this map.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected AuthMethod(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final String _password = "password";
    public static final AuthMethod password = new AuthMethod(_password);

    public String getValue() {
        return _value_;
    }

    public static AuthMethod fromValue(String value) throws IllegalArgumentException {
        // The lookup is exact: fromValue("password") returns the password constant, while
        // "Password" or null finds nothing and throws IllegalArgumentException.
        AuthMethod enumeration = (AuthMethod) _table_.get(value);
        if (enumeration == null) throw new IllegalArgumentException();
        return enumeration;
    }

    public static AuthMethod fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    /**
     * Replaces a deserialized copy with the registered constant, so identity-based equals keeps
     * working after Java serialization.
     */
    public Object readResolve() throws ObjectStreamException {
        return fromValue(_value_);
    }

    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumSerializer(_javaType, _xmlType);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new EnumDeserializer(_javaType, _xmlType);
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(AuthMethod.class);

    static {
        typeDesc.setXmlType(new QName("http://neien.org/schema/cdxSecurity.wsdl", "AuthMethod"));
    }

    /** Return type metadata object */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
