/*
 * Sends each of the ten node operations as a SOAP 1.1 call through Axis and turns the reply into
 * the declared Java return type. The static block builds one OperationDesc per operation into
 * _operations, and each public method picks its own entry by a fixed index. The constructors
 * record three type mappings in four parallel vectors. createCall builds a fresh Call per request,
 * copies the stub's cached settings onto it, and registers those mappings with the service on the
 * first call. Every operation method runs the same steps: check the endpoint, create the call, set
 * the operation and SOAP options, add headers and attachments, invoke, collect reply attachments,
 * then convert the result.
 */
package gov.zenleza.cdx.axis.v10.client;

/**
 * Axis client stub of the node port (RPC/encoded, operations in namespace
 * http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl). Attachments go out as DIME; DIME or MIME
 * attachments in a reply, such as the documents of a download, are read into the documents'
 * content.
 */
public class NetworkNodeBindingStub extends org.apache.axis.client.Stub implements gov.zenleza.cdx.axis.v10.NetworkNodePortType {
    /**
     * These four lists run in parallel, with one entry per mapped type at the same index in each:
     * the Java class, its XML QName, the serializer factory class and the deserializer factory
     * class. createCall reads them by a shared index, so a new type must be appended to all four
     * in the same order.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Operation descriptors are shared by all stub instances and filled once when the class loads.
     * Each entry's index is used directly by its public method, from 0 for Authenticate through 9
     * for GetServices, so reordering entries would send a call with another operation's parameter
     * layout.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The array is sized exactly for the ten descriptors stored below; an eleventh store would
        // throw ArrayIndexOutOfBoundsException during class initialisation.
        _operations = new org.apache.axis.description.OperationDesc[10];
        _initOperationDesc1();
    }

    /**
     * Builds each descriptor the same way: name, parameters in wire order, return type and class,
     * then RPC style with SOAP encoding, before storing it at its fixed index.
     */
    private static void _initOperationDesc1(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Authenticate");
        // Each ParameterDesc gives the unqualified element name, the direction, the XML schema
        // type and the Java class. The two false flags keep the parameter in the SOAP body rather
        // than in a header. Parameters must be added in the same order as the values in the Object
        // array the matching method passes to invoke.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "userID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "credential"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The result is read from an unqualified element named return, typed xsd:string and mapped
        // to String; the same three settings recur for each string-returning operation.
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        // Values are serialized under SOAP encoding rules, which is why createCall sets the SOAP
        // 1.1 encoding style before registering the type mappings.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[0] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Submit");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The document array uses the ArrayofDoc schema type, which the constructor maps to
        // NodeDocument[] through the Axis array factories.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[1] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("GetStatus");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Notify");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[3] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Download");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // Download's doc is INOUT: the caller's array is sent, and the reply's doc element comes
        // back as an output parameter, which download reads from the call's output parameters.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.INOUT, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false);
        oper.addParameter(param);
        // AXIS_VOID with no return class or return QName means no return value is expected, so
        // download ignores invoke's result apart from the RemoteException check.
        oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[4] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Query");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // startRow and fetchSize are typed xsd:integer, so the Java side uses BigInteger, which
        // has no fixed range.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "startRow"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"), java.math.BigInteger.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "fetchSize"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"), java.math.BigInteger.class, false, false);
        oper.addParameter(param);
        // parameterName is an ArrayofString, mapped to String[] in the constructor; Solicit and
        // Execute use the same descriptor for it.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[5] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Solicit");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("Execute");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[7] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("NodePing");
        // Like Authenticate, NodePing carries no token; its only input is the single hello string.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hello"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[8] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("GetServices");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // GetServices is the one operation whose result is an array: its ArrayofString reply maps
        // to String[] through the constructor's second mapping.
        oper.setReturnType(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"));
        oper.setReturnClass(java.lang.String[].class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "return"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        _operations[9] = oper;
    }

    /**
     * Stores the endpoint after the other constructor has set up the service and recorded the
     * mappings. Every operation method throws NoEndPointException while cachedEndpoint is null, so
     * a stub built without a URL needs its endpoint set by other means first.
     */
    public NetworkNodeBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a new Axis client Service, so the stub is usable without one.
     * A service that is not an Axis client Service makes the cast below fail with
     * ClassCastException.
     */
    public NetworkNodeBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
            java.lang.Class cls;
            javax.xml.namespace.QName qName;
            java.lang.Class beansf = org.apache.axis.encoding.ser.BeanSerializerFactory.class;
            // NodeDocument is written by the Axis bean serializer but read back through
            // cdxDocBeanDeserializerFactory from the project's vo.ser package instead of the Axis
            // bean deserializer.
            java.lang.Class docdf = gov.zenleza.cdx.axis.v10.vo.ser.cdxDocBeanDeserializerFactory.class;
            java.lang.Class arraysf = org.apache.axis.encoding.ser.ArraySerializerFactory.class;
            java.lang.Class arraydf = org.apache.axis.encoding.ser.ArrayDeserializerFactory.class;
            // Index 0: ArrayofDoc maps to NodeDocument[] with the Axis array factories. These
            // lines only record the mapping; registration happens in createCall.
            qName = new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc");
            cachedSerQNames.add(qName);
            cls = gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(arraysf);
            cachedDeserFactories.add(arraydf);

            // Index 1: ArrayofString maps to String[], used by the parameterName inputs and the
            // GetServices result.
            qName = new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString");
            cachedSerQNames.add(qName);
            cls = java.lang.String[].class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(arraysf);
            cachedDeserFactories.add(arraydf);

            // Index 2: the NodeDocument element type is recorded beside its array, so each item
            // inside an ArrayofDoc has its own serializer and deserializer.
            qName = new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "NodeDocument");
            cachedSerQNames.add(qName);
            cls = gov.zenleza.cdx.axis.v10.vo.NodeDocument.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(docdf);

    }

    /**
     * Builds a new Call for each request and copies the stub's session flag, credentials,
     * endpoint, timeout and port name onto it, each one only when it has been set. Any Throwable
     * along the way, including one from type registration, is wrapped in an AxisFault.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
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
            // The node protocol sends attachments as DIME. A property set on the stub may still
            // change it.
            _call.setProperty(org.apache.axis.client.Call.ATTACHMENT_ENCAPSULATION_FORMAT,
                    org.apache.axis.client.Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
            // Every property cached on the stub is applied to this call. Keys are cast to String,
            // so the cache is expected to hold only string keys.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            // The type mapping information is actually registered in
            // the TypeMappingRegistry of the service, which
            // is the reason why registration is only needed for the first call.
            synchronized (this) {
                // Synchronizing on the stub makes a second thread that arrives during the first
                // call wait until registration has finished, instead of invoking with no mappings
                // in place.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    // Walks the four vectors by one index; for example, i = 2 registers
                    // NodeDocument under its QName with the bean serializer factory and the
                    // project's deserializer factory. The false flag leaves any mapping already
                    // registered for the same pair in place.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                        java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                        _call.registerTypeMapping(cls, qName, sf, df, false);
                    }
                }
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Callers see only this AxisFault, which carries the original Throwable, whatever
            // failed while building the call.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Sends userID, credential and type in that order and returns the node's string reply. Like
     * every operation here, it refuses to run without an endpoint and gets a fresh Call from
     * createCall.
     */
    public java.lang.String authenticate(java.lang.String userID, java.lang.String credential, java.lang.String type) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        // A SOAPAction header is sent, with an empty value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        // Every operation is fixed to SOAP 1.1, matching the SOAP 1.1 encoding style used for the
        // type mappings.
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The request body element takes the operation name in the WSDL namespace, which differs
        // from the schema namespace of the array types.
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Authenticate"));

        // Headers and any attachments held by the stub are copied onto this call before invoke.
        setRequestHeaders(_call);
        setAttachments(_call);
 // The values must follow the ParameterDesc order in _operations[0]. invoke can return a
 // RemoteException as its result instead of throwing it, so the result is checked and rethrown
 // below.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {userID, credential, type});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            // Reply attachments are collected onto the stub before the result is converted.
            extractAttachments(_call);
            // A reply already deserialized as String is returned directly; otherwise the cast
            // throws and JavaUtils.convert is asked to turn the object into a String.
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  // AxisFault is a RemoteException, so a SOAP fault reaches the caller unchanged.
  throw axisFaultException;
}
    }

    /**
     * Sends doc as an ArrayofDoc under the constructor's mapping, with each NodeDocument written
     * by the Axis bean serializer. The string reply is handled as in authenticate.
     */
    public java.lang.String submit(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Submit"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The order token, transactionID, service, doc matches _operations[1]. The first three are all
 // strings, so swapping two of them here would still serialize but send the wrong values.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, transactionID, service, doc});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * A two-value call against _operations[2]: token, then transactionID. The reply string is
     * returned as-is or converted as in authenticate.
     */
    public java.lang.String getStatus(java.lang.String token, java.lang.String transactionID) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "GetStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, transactionID});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Takes the same parameter list and order as submit but is bound to _operations[3], so on the
     * wire the two calls differ only by operation name.
     */
    public java.lang.String notify(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Notify"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The values are in descriptor order for Notify; doc goes out as an ArrayofDoc exactly as in
 // submit.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, transactionID, service, doc});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * doc must be a non-null holder: its value is sent as the INOUT array and then overwritten
     * with the doc output from the reply.
     */
    public void download(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder doc) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Download"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Reading doc.value here means a null holder fails with NullPointerException before invoke runs.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, transactionID, service, doc.value});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            java.util.Map _output;
            // Output parameters are keyed by the unqualified QName of the INOUT part. If the reply
            // has no doc element, get returns null, the cast of null succeeds, and doc.value
            // becomes null.
            _output = _call.getOutputParams();
            try {
                doc.value = (gov.zenleza.cdx.axis.v10.vo.NodeDocument[]) _output.get(new javax.xml.namespace.QName("", "doc"));
            } catch (java.lang.Exception _exception) {
                // This fallback runs when the output object is not already a NodeDocument[];
                // JavaUtils.convert is asked to coerce it to that array type.
                doc.value = (gov.zenleza.cdx.axis.v10.vo.NodeDocument[]) org.apache.axis.utils.JavaUtils.convert(_output.get(new javax.xml.namespace.QName("", "doc")), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * startRow and fetchSize go out unchanged as xsd:integer values, together with token, service
     * and the parameterName strings.
     */
    public java.lang.String query(java.lang.String token, java.lang.String service, java.math.BigInteger startRow, java.math.BigInteger fetchSize, java.lang.String[] parameterName) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Query"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The five values are in descriptor order for _operations[5]; parameterName is sent as an
 // ArrayofString.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, service, startRow, fetchSize, parameterName});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Sends token, transactionID, service and the parameter strings against _operations[6]; unlike
     * query, it has no row window.
     */
    public java.lang.String solicit(java.lang.String token, java.lang.String transactionID, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Solicit"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, transactionID, service, parameterName});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Sends token, service and the parameter strings against _operations[7]; the parameter list
     * matches query's without startRow and fetchSize.
     */
    public java.lang.String execute(java.lang.String token, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Execute"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, service, parameterName});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Needs only an endpoint and one string. It still passes through createCall, so a first
     * nodePing can be the call that registers the stub's type mappings.
     */
    public java.lang.String nodePing(java.lang.String hello) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "NodePing"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Only hello is sent; the reply is still checked for a RemoteException and converted to String
 // like the other operations.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {hello});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

    /**
     * Returns the ArrayofString reply as String[], relying on the mapping that createCall
     * registered.
     */
    public java.lang.String[] getServices(java.lang.String token, java.lang.String service) throws java.rmi.RemoteException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "GetServices"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {token, service});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // The cast works when Axis has already deserialized the reply as String[];
                // otherwise JavaUtils.convert is asked to coerce it to String[].
                return (java.lang.String[]) _resp;
            } catch (java.lang.Exception _exception) {
                return (java.lang.String[]) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String[].class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
  throw axisFaultException;
}
    }

}
