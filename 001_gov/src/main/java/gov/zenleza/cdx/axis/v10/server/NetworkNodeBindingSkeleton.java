/*
 * At class load the static block builds one Axis OperationDesc for each of the ten node
 * operations. It files each descriptor in two places: an ordered collection and a map keyed by
 * Java method name. The two static accessors hand this metadata to Axis, which uses it to match an
 * incoming body element to a method and to decode that method's parameters. All instances share
 * the metadata, while each instance holds its own impl. A request then reaches one of the
 * forwarding methods at the bottom, which passes the decoded arguments to impl and returns its
 * result or lets its RemoteException travel back to Axis.
 */
package gov.zenleza.cdx.axis.v10.server;

/**
 * Axis skeleton of the node port (RPC/encoded). Each operation delegates to impl, which
 * subclasses replace with their own implementation. The static OperationDescs give Axis the wire
 * names of the operations (namespace http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl) and
 * of their parameters.
 */
public class NetworkNodeBindingSkeleton implements gov.zenleza.cdx.axis.v10.NetworkNodePortType, org.apache.axis.wsdl.Skeleton {
    /**
     * Target of every forwarding method. If it were null, each call would end in a
     * NullPointerException.
     */
    protected gov.zenleza.cdx.axis.v10.NetworkNodePortType impl;
    /**
     * Maps each Java method name to a list of OperationDescs. The list form would allow overloads,
     * but the static block registers each name once, so every list holds exactly one entry.
     * Hashtable rejects null keys, so a lookup with a null name throws NullPointerException.
     */
    private static java.util.Map _myOperations = new java.util.Hashtable();
    /**
     * Holds the same OperationDesc objects as the map, in registration order: authenticate,
     * submit, getStatus, notify, download, query, solicit, execute, nodePing, getServices.
     */
    private static java.util.Collection _myOperationsList = new java.util.ArrayList();

    /**
    * Returns List of OperationDesc objects with this name
    */
    public static java.util.List getOperationDescByName(java.lang.String methodName) {
        // Returns the stored list itself, or null for a name that was never registered. For
        // example, "Submit" (the wire element name) finds nothing, because the keys are the Java
        // names such as "submit".
        return (java.util.List)_myOperations.get(methodName);
    }

    /**
    * Returns Collection of OperationDescs
    */
    public static java.util.Collection getOperationDescs() {
        // Returns the static collection itself rather than a copy, so anything a caller adds or
        // removes is seen by every later caller and every instance.
        return _myOperationsList;
    }

    static {
        // The block reuses these two locals for each operation in turn. Each step assigns a fresh
        // array and a fresh descriptor, so reassigning them leaves the objects already stored
        // untouched.
        org.apache.axis.description.OperationDesc _oper;
        org.apache.axis.description.ParameterDesc [] _params;
        // Each ParameterDesc gives an unqualified wire name, the IN or INOUT mode, the XML Schema
        // type, and the Java class it maps to. The two trailing false flags mean the value travels
        // in the body, not in a SOAP header. The array order mirrors the argument list of
        // authenticate.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "userID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "credential"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "type"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
        };
        // The third argument names the return value's element "return", with no namespace.
        // setReturnType on the next line gives its schema type: here xsd:string, mapped to the
        // String result.
        _oper = new org.apache.axis.description.OperationDesc("authenticate", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // The body element that selects this operation is Authenticate in the node.wsdl namespace,
        // capitalised unlike the Java name. A request is therefore matched by this QName, not by
        // the method name.
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Authenticate"));
        // Every operation gets this same SOAPAction value, so that header cannot tell operations
        // apart; the element QName above does the selecting.
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        // The null check creates the per-name list only on first use. Since each name appears
        // once, it always creates one here; a second descriptor under the same name would be
        // appended, not replace the first.
        if (_myOperations.get("authenticate") == null) {
            _myOperations.put("authenticate", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("authenticate")).add(_oper);
        // Submit takes the token, transaction and service strings plus the documents. The
        // documents are typed as ArrayofDoc in the node.xsd namespace (not the node.wsdl one used
        // for element names) and decoded into NodeDocument[].
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("submit", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Submit"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("submit") == null) {
            _myOperations.put("submit", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("submit")).add(_oper);
        // GetStatus takes only the token and the transaction id and answers with one string.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("getStatus", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "GetStatus"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("getStatus") == null) {
            _myOperations.put("getStatus", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("getStatus")).add(_oper);
        // Notify reuses Submit's four parameters and the same ArrayofDoc mapping; only its Java
        // name and element QName differ.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("notify", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Notify"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("notify") == null) {
            _myOperations.put("notify", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("notify")).add(_oper);
        // Download's doc parameter is INOUT: the caller's documents arrive in it and the reply
        // carries documents back in the same element. That is why the Java method takes an
        // ArrayofDocHolder instead of an array.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "doc"), org.apache.axis.description.ParameterDesc.INOUT, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofDoc"), gov.zenleza.cdx.axis.v10.vo.NodeDocument[].class, false, false),
        };
        // A null return QName and no setReturnType make this the only void operation; its reply
        // carries just the INOUT doc.
        _oper = new org.apache.axis.description.OperationDesc("download", _params, null);
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Download"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("download") == null) {
            _myOperations.put("download", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("download")).add(_oper);
        // startRow and fetchSize are xsd:integer, which XML Schema leaves unbounded, so they map
        // to BigInteger instead of int; a value such as 10000000000 decodes without overflow.
        // parameterName is ArrayofString, mapped to String[]. Query has no transactionID
        // parameter.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "startRow"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"), java.math.BigInteger.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "fetchSize"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"), java.math.BigInteger.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("query", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Query"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("query") == null) {
            _myOperations.put("query", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("query")).add(_oper);
        // Solicit takes a transaction id together with the service name and the ArrayofString
        // parameters, in that order.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "transactionID"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("solicit", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Solicit"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("solicit") == null) {
            _myOperations.put("solicit", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("solicit")).add(_oper);
        // Execute takes the same parameters as Query minus the paging pair: token, service and the
        // ArrayofString parameters.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "parameterName"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"), java.lang.String[].class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("execute", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "Execute"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("execute") == null) {
            _myOperations.put("execute", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("execute")).add(_oper);
        // Like authenticate, NodePing takes no token; its only parameter is the hello string.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "hello"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("nodePing", _params, new javax.xml.namespace.QName("", "return"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "NodePing"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("nodePing") == null) {
            _myOperations.put("nodePing", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("nodePing")).add(_oper);
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "token"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "service"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false),
        };
        _oper = new org.apache.axis.description.OperationDesc("getServices", _params, new javax.xml.namespace.QName("", "return"));
        // GetServices is the only operation whose return type is ArrayofString, matching the
        // String[] of the Java method. Every other operation with a return value declares
        // xsd:string.
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.xsd", "ArrayofString"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://www.ExchangeNetwork.net/schema/v1.0/node.wsdl", "GetServices"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("getServices") == null) {
            _myOperations.put("getServices", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("getServices")).add(_oper);
    }

    /**
     * Starts with the implementation that answers every operation with an unsupported-feature
     * fault.
     */
    public NetworkNodeBindingSkeleton() {
        // impl is protected and this constructor runs before any subclass constructor body. A
        // subclass that assigns impl in its own constructor therefore replaces this default.
        this.impl = new gov.zenleza.cdx.axis.v10.impl.NetworkNodeBindingImpl();
    }

    /**
     * Each forwarding method hands its arguments to impl unchanged and returns the result as is. A
     * RemoteException from impl passes through uncaught to Axis; this includes an AxisFault such
     * as the default's unsupported fault.
     */
    public java.lang.String authenticate(java.lang.String userID, java.lang.String credential, java.lang.String type) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.authenticate(userID, credential, type);
        return ret;
    }

    public java.lang.String submit(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.submit(token, transactionID, service, doc);
        return ret;
    }

    public java.lang.String getStatus(java.lang.String token, java.lang.String transactionID) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.getStatus(token, transactionID);
        return ret;
    }

    public java.lang.String notify(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.NodeDocument[] doc) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.notify(token, transactionID, service, doc);
        return ret;
    }

    public void download(java.lang.String token, java.lang.String transactionID, java.lang.String service, gov.zenleza.cdx.axis.v10.vo.holders.ArrayofDocHolder doc) throws java.rmi.RemoteException
    {
        // There is no result to return: whatever impl stores in the holder's value is what Axis
        // writes back as the INOUT doc.
        impl.download(token, transactionID, service, doc);
    }

    public java.lang.String query(java.lang.String token, java.lang.String service, java.math.BigInteger startRow, java.math.BigInteger fetchSize, java.lang.String[] parameterName) throws java.rmi.RemoteException
    {
        // startRow and fetchSize arrive as decoded BigIntegers and are passed on with no range
        // check here; any limit is left to impl.
        java.lang.String ret = impl.query(token, service, startRow, fetchSize, parameterName);
        return ret;
    }

    public java.lang.String solicit(java.lang.String token, java.lang.String transactionID, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.solicit(token, transactionID, service, parameterName);
        return ret;
    }

    public java.lang.String execute(java.lang.String token, java.lang.String service, java.lang.String[] parameterName) throws java.rmi.RemoteException
    {
        java.lang.String ret = impl.execute(token, service, parameterName);
        return ret;
    }

    public java.lang.String nodePing(java.lang.String hello) throws java.rmi.RemoteException
    {
        // hello goes to impl untouched, and impl's string becomes the ping reply.
        java.lang.String ret = impl.nodePing(hello);
        return ret;
    }

    public java.lang.String[] getServices(java.lang.String token, java.lang.String service) throws java.rmi.RemoteException
    {
        // The array is serialised as the ArrayofString declared for getServices. A null from impl
        // is handed back to Axis as null.
        java.lang.String[] ret = impl.getServices(token, service);
        return ret;
    }

}
