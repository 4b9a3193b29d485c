/*
 * Defines the fixed set of error-code strings carried in fault details, as constants that a
 * private constructor registers in a static table keyed by the code string. FaultHandler writes
 * them out through toString and reads them back through fromString. It also pairs them by array
 * position with FaultDescription's messages.
 */
package gov.zenleza.cdx.axis.fault;

import java.util.HashMap;

public class FaultErrorCode {
	private String id;
	/**
	 * Declared before the constants because each constructor call writes into it during static
	 * initialization, which runs top to bottom.
	 */
	private static HashMap table = new HashMap();

	public static final FaultErrorCode UNKNOWN_USER = new FaultErrorCode("E_UnknownUser");

	public static final FaultErrorCode QUERY = new FaultErrorCode("E_Query");

	public static final FaultErrorCode TRANSACTION_ID = new FaultErrorCode("E_TransactId");

	public static final FaultErrorCode UNKNOWN_METHOD = new FaultErrorCode("E_UnknownMethod");

	public static final FaultErrorCode TOKEN_EXPIRED = new FaultErrorCode("E_TokenExpired");

	public static final FaultErrorCode FILE_NOT_FOUND = new FaultErrorCode("E_FileNotFound");

    public static final FaultErrorCode VALIDATION_FAILED = new FaultErrorCode("E_ValidationFailed");

    public static final FaultErrorCode SERVER_BUSY = new FaultErrorCode("E_ServerBusy");

    public static final FaultErrorCode SERVICE_UNAVAILABLE = new FaultErrorCode("E_ServiceUnavailable");

    public static final FaultErrorCode VERSION_MISSMATCH = new FaultErrorCode("E_VersionMissmatch");

    public static final FaultErrorCode ACCESS_DENIED = new FaultErrorCode("E_AccessDenied");

    public static final FaultErrorCode FEATURE_UNSUPPORTED = new FaultErrorCode("E_FeatureUnsupported");

    public static final FaultErrorCode INVALID_TOKEN = new FaultErrorCode("E_InvalidToken");

    public static final FaultErrorCode ROW_ID_OUT_OF_RANGE = new FaultErrorCode("E_RowIdOutofRange");

    public static final FaultErrorCode INVALID_FILE_NAME = new FaultErrorCode("E_InvalidFileName");

    public static final FaultErrorCode INVALID_FILE_TYPE = new FaultErrorCode("E_InvalidFileType");

    public static final FaultErrorCode INVALID_DATAFLOW = new FaultErrorCode("E_InvalidDataFlow");

    public static final FaultErrorCode INTERNAL_ERROR = new FaultErrorCode("E_InternalError");

	/**
	 * Must keep the same length and order as FaultDescription's array; FaultHandler loops to this
	 * array's length and indexes both arrays with the same i.
	 */
	private static final FaultErrorCode[] faultErrorCodes = 
							{ 	UNKNOWN_USER,
								QUERY,
								TRANSACTION_ID,
								UNKNOWN_METHOD,
								TOKEN_EXPIRED,
								FILE_NOT_FOUND,
                                VALIDATION_FAILED,
                                SERVER_BUSY,
                                SERVICE_UNAVAILABLE,
                                VERSION_MISSMATCH,
                                ACCESS_DENIED,
                                FEATURE_UNSUPPORTED,
                                INVALID_TOKEN,
                                ROW_ID_OUT_OF_RANGE,
                                INVALID_FILE_NAME,
                                INVALID_FILE_TYPE,
                                INVALID_DATAFLOW,
                                INTERNAL_ERROR
							};


	public static FaultErrorCode[] getFaultErrorCodes() {
		return faultErrorCodes;
	}
	
	/**
	 * Identity equality: the constructor is private, so the constants are the only instances, and
	 * two codes are equal only when they are the same constant; hashCode stays Object's, which
	 * agrees with this.
	 */
	public boolean equals(Object obj) {
	    return obj==this;
	}
	    
    private FaultErrorCode(String anID) {
        id = anID;
        table.put(anID, this);
    }
    
    /**
     * Returns null when the text is not a registered code, e.g. "E_query" with a lower-case q;
     * FaultHandler.getErrorCode uses that null to skip elements that hold no code.
     */
    public static FaultErrorCode fromString(String value) {
    	FaultErrorCode errorCode = (FaultErrorCode) table.get(value);
    	    	
        return errorCode;
    }    

    public String toString() {
        return id;
    }    
}
