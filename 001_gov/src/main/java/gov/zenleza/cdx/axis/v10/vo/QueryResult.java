package gov.zenleza.cdx.axis.v10.vo;

/**
 * A query result: any XML content, kept as message elements.
 */
public class QueryResult  implements java.io.Serializable {
    private org.apache.axis.message.MessageElement [] _any;

    public QueryResult() {
    }


    /**
     * Gets the _any value for this QueryResult.
     * 
     * @return _any
     */
    public org.apache.axis.message.MessageElement [] get_any() {
        return _any;
    }


    /**
     * Sets the _any value for this QueryResult.
     * 
     * @param _any
     */
    public void set_any(org.apache.axis.message.MessageElement [] _any) {
        this._any = _any;
    }

}
