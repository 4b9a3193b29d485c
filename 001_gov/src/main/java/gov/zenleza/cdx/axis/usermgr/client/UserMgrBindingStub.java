/*
 * Client proxy for a user management service that sends six RPC/encoded SOAP 1.1 operations:
 * adding, deleting and listing users, changing a password, and two operations that take no
 * arguments and return nothing. A static block builds the OperationDesc table. The constructor
 * queues type mappings for PasswordType, UserList and UserType. createCall builds a configured
 * Call for each invocation and registers those mappings the first time it runs. Each public method
 * checks that an endpoint is set, binds its OperationDesc by fixed index and invokes it with its
 * arguments in the declared order.
 */
package gov.zenleza.cdx.axis.usermgr.client;

import gov.zenleza.cdx.axis.usermgr.UserMgrPortType;
import gov.zenleza.cdx.axis.usermgr.vo.PasswordType;
import gov.zenleza.cdx.axis.usermgr.vo.UserList;
import gov.zenleza.cdx.axis.usermgr.vo.UserType;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializerFactory;
import org.apache.axis.encoding.ser.SimpleSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

public class UserMgrBindingStub extends Stub implements UserMgrPortType {
    /**
     * These vectors are parallel: index i in all four describes one custom type (Java class, XML
     * name, serializer factory, deserializer factory). They must grow together and in the same
     * order, because createCall pairs them by index.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    private static final String NAMESPACE = "http://neien.org/schema/usermgr.wsdl";

    private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Slots 0 to 5 hold addUser, deleteUser, getUserList, changePwd, centralAuth and validate in
     * that order. Each public method reads its fixed slot, so the order here and in the methods
     * must agree.
     */
    static OperationDesc[] _operations;

    static {
        _operations = new OperationDesc[6];
        _initOperationDesc1();
    }

    private static void _initOperationDesc1() {
        OperationDesc oper;
        ParameterDesc param;
        oper = new OperationDesc();
        oper.setName("addUser");
        param = new ParameterDesc(new QName("", "adminName"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        // Passwords are declared with the PasswordType schema type rather than xsd:string, so they
        // are written through the simple-type mapping that the constructor queues.
        param = new ParameterDesc(new QName("", "adminPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "userEmail"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        // userType has an enumeration schema type, so its value is written through the enum
        // factories registered for UserType.
        param = new ParameterDesc(new QName("", "userType"), ParameterDesc.IN, new QName(NAMESPACE, "UserType"), UserType.class, false, false);
        oper.addParameter(param);
        // addUser carries three PasswordType values in this order: the admin password, the new
        // user's password and its confirmation. This matches the six-element argument array built
        // in addUser.
        param = new ParameterDesc(new QName("", "userPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "confirmUserPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[0] = oper;

        oper = new OperationDesc();
        oper.setName("deleteUser");
        param = new ParameterDesc(new QName("", "adminName"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "adminPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "userEmail"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[1] = oper;

        oper = new OperationDesc();
        oper.setName("getUserList");
        param = new ParameterDesc(new QName("", "adminName"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "adminPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "filter"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        // Unlike the other operations, getUserList returns a UserList, which is read back with the
        // bean deserializer factory queued in the constructor.
        oper.setReturnType(new QName(NAMESPACE, "UserList"));
        oper.setReturnClass(UserList.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[2] = oper;

        oper = new OperationDesc();
        oper.setName("changePwd");
        // changePwd carries no admin credentials: only the user's email, the current password and
        // the new password.
        param = new ParameterDesc(new QName("", "userEmail"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "password"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "newPassword"), ParameterDesc.IN, new QName(NAMESPACE, "PasswordType"), PasswordType.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[3] = oper;

        oper = new OperationDesc();
        oper.setName("centralAuth");
        // centralAuth declares no parameters and a void return, so its method sends an empty
        // argument array and discards the reply value.
        oper.setReturnType(XMLType.AXIS_VOID);
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[4] = oper;

        oper = new OperationDesc();
        oper.setName("validate");
        // Same empty, void shape as centralAuth.
        oper.setReturnType(XMLType.AXIS_VOID);
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[5] = oper;
    }

    /**
     * Runs the one-argument constructor for service and mapping setup, then stores the endpoint.
     * Without an endpoint, every operation method throws NoEndPointException.
     */
    public UserMgrBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this(service);
        super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new Axis client Service. A non-null one is cast to that type
     * on the next step, so it must be an Axis client Service or the constructor throws
     * ClassCastException.
     */
    public UserMgrBindingStub(javax.xml.rpc.Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        Class cls;
        QName qName;
        Class beansf = BeanSerializerFactory.class;
        Class beandf = BeanDeserializerFactory.class;
        Class enumsf = EnumSerializerFactory.class;
        Class enumdf = EnumDeserializerFactory.class;
        Class simplesf = SimpleSerializerFactory.class;
        Class simpledf = SimpleDeserializerFactory.class;
        // Queues three mappings in order: PasswordType as a simple type, UserList as a bean and
        // UserType as an enumeration. The factory pair picked for each type decides how its values
        // are written and read.
        qName = new QName(NAMESPACE, "PasswordType");
        cachedSerQNames.add(qName);
        cls = PasswordType.class;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(simplesf);
        cachedDeserFactories.add(simpledf);

        // UserList is handled by the bean factories, which read and write it through its
        // properties.
        qName = new QName(NAMESPACE, "UserList");
        cachedSerQNames.add(qName);
        cls = UserList.class;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(beansf);
        cachedDeserFactories.add(beandf);

        qName = new QName(NAMESPACE, "UserType");
        cachedSerQNames.add(qName);
        cls = UserType.class;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(enumsf);
        cachedDeserFactories.add(enumdf);
    }

    /**
     * Creates a new Call for every operation and copies each stub setting that is present (session
     * flag, username, password, endpoint, timeout, port name). Any failure, including runtime
     * errors, is wrapped in an AxisFault with the cause kept.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // All properties cached on the stub are copied in, so a property changed later affects
            // only Calls built after the change.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // Testing firstCall() under the stub's lock lets only one thread at a time run the
                // registration loop.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(Constants.URI_SOAP11_ENC);
                    // With three entries queued, the first Call registers three mappings: index 0
                    // is PasswordType, 1 is UserList and 2 is UserType.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        Class cls = (Class) cachedSerClasses.get(i);
                        QName qName = (QName) cachedSerQNames.get(i);
                        Class sf = (Class) cachedSerFactories.get(i);
                        Class df = (Class) cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (Throwable _t) {
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Example: addUser("admin", new PasswordType("p1"), "a@b", userType, new PasswordType("p2"),
     * new PasswordType("p2")) sends six parameters in exactly this order and returns the reply
     * string. Without an endpoint it throws NoEndPointException before any Call is built.
     */
    public String addUser(String adminName, PasswordType adminPassword, String userEmail, UserType userType, PasswordType userPassword, PasswordType confirmUserPassword) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[0]);
        // The SOAPAction header is switched on with an empty URI; the RPC body element is named by
        // the qualified operation name set below.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "addUser"));

        // Stub headers and attachments are put on the Call before invoke so they are sent with
        // this request.
        setRequestHeaders(_call);
        setAttachments(_call);
        // The array order must match the ParameterDesc order in _operations[0], or values would go
        // out under the wrong parameter names.
        Object _resp = _call.invoke(new Object[] {adminName, adminPassword, userEmail, userType, userPassword, confirmUserPassword});

        // A RemoteException returned as the result is thrown instead of returned.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        else {
            // Response attachments are copied back to the stub before the value is returned.
            extractAttachments(_call);
            // A reply that is not a String fails the cast and is passed to JavaUtils.convert. A
            // null reply passes the cast and is returned as null.
            try {
                return (String) _resp;
            }
            catch (Exception _exception) {
                return (String) JavaUtils.convert(_resp, String.class);
            }
        }
    }

    /**
     * Sends adminName, adminPassword and userEmail to match _operations[1], then returns the reply
     * string.
     */
    public String deleteUser(String adminName, PasswordType adminPassword, String userEmail) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "deleteUser"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {adminName, adminPassword, userEmail});

        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (String) _resp;
            }
            catch (Exception _exception) {
                return (String) JavaUtils.convert(_resp, String.class);
            }
        }
    }

    /**
     * Same flow, but the reply is cast to UserList, or converted with JavaUtils.convert when the
     * cast fails.
     */
    public UserList getUserList(String adminName, PasswordType adminPassword, String filter) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "getUserList"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {adminName, adminPassword, filter});

        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (UserList) _resp;
            }
            catch (Exception _exception) {
                return (UserList) JavaUtils.convert(_resp, UserList.class);
            }
        }
    }

    /**
     * Sends userEmail, the current password and the new password to match _operations[3], and
     * returns the reply string.
     */
    public String changePwd(String userEmail, PasswordType password, PasswordType newPassword) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "changePwd"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {userEmail, password, newPassword});

        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (String) _resp;
            }
            catch (Exception _exception) {
                return (String) JavaUtils.convert(_resp, String.class);
            }
        }
    }

    /**
     * Sends the argument-free centralAuth request. A returned RemoteException is thrown; otherwise
     * the reply value is discarded and only attachments are copied back.
     */
    public void centralAuth() throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "centralAuth"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {});

        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        extractAttachments(_call);
    }

    /**
     * Same shape as centralAuth: empty arguments, a returned RemoteException is thrown, and any
     * other reply value is dropped.
     */
    public void validate() throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "validate"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {});

        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        extractAttachments(_call);
    }
}
