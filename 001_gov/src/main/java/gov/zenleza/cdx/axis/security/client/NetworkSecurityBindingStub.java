/*
 * Client proxy that sends three RPC/encoded SOAP 1.1 operations to a security service and returns
 * each string reply. A static block builds one OperationDesc per operation, and the constructor
 * queues the type mapping for AuthMethod. Each public method gets a configured Call from
 * createCall, attaches its OperationDesc by fixed index and invokes it with the arguments in the
 * declared order. Type mappings reach a Call only the first time createCall runs. Every operation
 * checks that an endpoint is set before it builds a Call.
 */
package gov.zenleza.cdx.axis.security.client;

import gov.zenleza.cdx.axis.security.NetworkSecurityNodePortType;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;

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
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

public class NetworkSecurityBindingStub extends Stub implements NetworkSecurityNodePortType {
    /**
     * These four vectors are parallel lists: entry i of each describes one custom type (its Java
     * class, XML name, serializer factory and deserializer factory). They must be appended
     * together and in the same order, because createCall reads them by a shared index.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();

    private static final String NAMESPACE = "http://neien.org/schema/cdxSecurity.wsdl";

    private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    /**
     * Indexed by position: auth reads slot 0, centralAuth slot 1 and validate slot 2, so
     * reordering the entries changes which description each method sends.
     */
    static OperationDesc[] _operations;

    static {
        // Sized for exactly the three operations filled in below; adding an operation needs both a
        // larger array and a new slot assignment.
        _operations = new OperationDesc[3];
        _initOperationDesc1();
    }

    private static void _initOperationDesc1() {
        OperationDesc oper;
        ParameterDesc param;
        oper = new OperationDesc();
        oper.setName("auth");
        // Parameters are added in the same order as the invoke argument arrays. Each is an IN
        // value that is carried neither in a request header nor in a response header.
        param = new ParameterDesc(new QName("", "userId"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "credential"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        // The AuthMethod parameter uses the XML type that the constructor maps to
        // AuthMethod.class, which is how the enum serializer is found for it once createCall
        // registers the mapping.
        param = new ParameterDesc(new QName("", "authMethod"), ParameterDesc.IN, new QName(NAMESPACE, "AuthMethod"), AuthMethod.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        // Each operation here returns one unqualified element named return that carries an
        // xsd:string, which the calling method casts or converts back to String.
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[0] = oper;

        oper = new OperationDesc();
        oper.setName("centralAuth");
        param = new ParameterDesc(new QName("", "userId"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "credential"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "authMethod"), ParameterDesc.IN, new QName(NAMESPACE, "AuthMethod"), AuthMethod.class, false, false);
        oper.addParameter(param);
        // centralAuth differs from auth only by the extra domain string, appended as the fourth
        // parameter.
        param = new ParameterDesc(new QName("", "domain"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[1] = oper;

        oper = new OperationDesc();
        oper.setName("validate");
        param = new ParameterDesc(new QName("", "userId"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        param = new ParameterDesc(new QName("", "credential"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        // validate takes no AuthMethod; its third parameter is domain, so its argument array holds
        // three strings.
        param = new ParameterDesc(new QName("", "domain"), ParameterDesc.IN, XSD_STRING, String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(XSD_STRING);
        oper.setReturnClass(String.class);
        oper.setReturnQName(new QName("", "return"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        _operations[2] = oper;
    }

    /**
     * Delegates to the one-argument constructor for service and type mapping setup, then records
     * the endpoint that every operation method checks before building a Call.
     */
    public NetworkSecurityBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this(service);
        super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a fresh Axis client Service. A non-null one is cast to the
     * Axis client Service on the next step, so it must be that type or a ClassCastException
     * escapes the constructor.
     */
    public NetworkSecurityBindingStub(javax.xml.rpc.Service service) throws AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        }
        else {
            super.service = service;
        }
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        Class cls;
        QName qName;
        Class enumsf = EnumSerializerFactory.class;
        Class enumdf = EnumDeserializerFactory.class;
        // Queues one entry: AuthMethod is written and read as an enumeration under its schema
        // name. The entry is only stored here and is applied to a Call in createCall.
        qName = new QName(NAMESPACE, "AuthMethod");
        cachedSerQNames.add(qName);
        cls = AuthMethod.class;
        cachedSerClasses.add(cls);
        cachedSerFactories.add(enumsf);
        cachedDeserFactories.add(enumdf);
    }

    /**
     * Builds a fresh Call for each operation, copying the session flag, credentials, endpoint,
     * timeout and port name from the Stub when they are set. Any failure, including runtime
     * errors, is wrapped in an AxisFault that keeps the cause.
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
            // Every property cached on the stub is copied into this Call, so a property changed
            // later affects only Calls created after the change.
            Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            synchronized (this) {
                // Holding the stub's lock while testing firstCall() lets only one thread at a time
                // run the registration loop.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(Constants.URI_SOAP11_ENC);
                    // Walks the parallel vectors by shared index. With the single entry queued by
                    // the constructor, this registers AuthMethod.class against its XML name with
                    // the enum serializer and deserializer factories.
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
     * Example: auth("u1", "c1", AuthMethod.password) throws NoEndPointException when no endpoint
     * was set. Otherwise it sends userId, credential and authMethod as the three RPC parameters
     * and returns the reply string.
     */
    public String auth(String userId, String credential, AuthMethod authMethod) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[0]);
        // The SOAPAction header is switched on with an empty URI; the RPC body element takes the
        // qualified operation name set below.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "auth"));

        // Headers and attachments queued on the stub are put on the Call before invoke so they go
        // out with this request.
        setRequestHeaders(_call);
        setAttachments(_call);
        // The argument order must match the ParameterDesc order in _operations[0]; a mismatch
        // would send values under the wrong parameter names.
        Object _resp = _call.invoke(new Object[] {userId, credential, authMethod});

        // A RemoteException handed back as the result is thrown rather than returned.
        if (_resp instanceof RemoteException) {
            throw (RemoteException) _resp;
        }
        else {
            // Response attachments are copied back to the stub before the result is returned.
            extractAttachments(_call);
            // If the reply is not already a String, the cast fails and JavaUtils.convert tries to
            // turn it into one. A null reply passes the cast and is returned as null.
            try {
                return (String) _resp;
            }
            catch (Exception _exception) {
                return (String) JavaUtils.convert(_resp, String.class);
            }
        }
    }

    /**
     * Same flow as auth, with domain added as the fourth argument to match _operations[1].
     */
    public String centralAuth(String userId, String credential, AuthMethod authMethod, String domain) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "centralAuth"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {userId, credential, authMethod, domain});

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
     * Same flow as auth, but it sends userId, credential and domain to match _operations[2] and
     * has no AuthMethod.
     */
    public String validate(String userId, String credential, String domain) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new QName(NAMESPACE, "validate"));

        setRequestHeaders(_call);
        setAttachments(_call);
        Object _resp = _call.invoke(new Object[] {userId, credential, domain});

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
}
