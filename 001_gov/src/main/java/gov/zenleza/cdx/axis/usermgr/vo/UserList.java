/*
 * Holds a list of user strings as an Axis bean and describes how Axis maps it to and from the
 * UserList XML type. The static TypeDesc built below is shared by the serializer and deserializer
 * factory methods, so both sides use the same element layout.
 */
package gov.zenleza.cdx.axis.usermgr.vo;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

public class UserList implements Serializable {
    /** e-mail names of the users */
    private String[] user;

    public UserList() {
    }

    public UserList(String[] user) {
        this.user = user;
    }

    public String[] getUser() {
        return user;
    }

    public void setUser(String[] user) {
        this.user = user;
    }

    /**
     * There is no bounds or null check: an index outside the array throws
     * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
     */
    public String getUser(int i) {
        return this.user[i];
    }

    /**
     * Writes into the existing array and never grows it, so the array must already be long enough.
     */
    public void setUser(int i, String _value) {
        this.user[i] = _value;
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(UserList.class, true);

    static {
        typeDesc.setXmlType(new QName("http://neien.org/schema/usermgr.wsdl", "UserList"));
        ElementDesc elemField = new ElementDesc();
        // Each array item becomes its own unqualified user element of type xsd:string. minOccurs 0
        // with unbounded maxOccurs allows an empty list or a list of any length.
        elemField.setFieldName("user");
        elemField.setXmlName(new QName("", "user"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
    }

    /** Return type metadata object */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
