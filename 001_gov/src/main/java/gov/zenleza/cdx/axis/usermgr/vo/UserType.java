/*
 * Type-safe enumeration of the two values admin and user, with each instance registered in a
 * static map under its string. fromValue and readResolve use that map to hand back the one shared
 * instance, and the Axis enum serializer and deserializer factory methods handle the UserType XML
 * type.
 */
package gov.zenleza.cdx.axis.usermgr.vo;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class UserType implements Serializable {
    private String _value_;
    /**
     * Declared before the constants so the map already exists when their constructors register
     * them; placed below them, the put would hit a null map during class initialisation.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected UserType(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final String _admin = "admin";
    public static final String _user = "user";
    public static final UserType admin = new UserType(_admin);
    public static final UserType user = new UserType(_user);

    public String getValue() {
        return _value_;
    }

    /**
     * A string with no entry throws IllegalArgumentException; for example "admin" returns the
     * admin constant and "guest" throws.
     */
    public static UserType fromValue(String value) throws IllegalArgumentException {
        UserType enumeration = (UserType) _table_.get(value);
        if (enumeration == null) throw new IllegalArgumentException();
        return enumeration;
    }

    public static UserType fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    /**
     * Identity comparison works because fromValue and readResolve return the registered instance
     * rather than a new one.
     */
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
     * Java deserialization produces a fresh object; this swaps it for the registered constant so
     * identity equals still holds after a round trip.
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
    private static TypeDesc typeDesc = new TypeDesc(UserType.class);

    static {
        typeDesc.setXmlType(new QName("http://neien.org/schema/usermgr.wsdl", "UserType"));
    }

    /** Return type metadata object */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
