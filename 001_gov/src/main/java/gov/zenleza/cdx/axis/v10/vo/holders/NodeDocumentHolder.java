/*
 * Holder for a single document, so a call can replace the value its caller passed in.
 */
package gov.zenleza.cdx.axis.v10.vo.holders;

import gov.zenleza.cdx.axis.v10.vo.NodeDocument;

import javax.xml.rpc.holders.Holder;

public final class NodeDocumentHolder implements Holder {
    public NodeDocument value;

    public NodeDocumentHolder() {
    }

    public NodeDocumentHolder(NodeDocument value) {
        this.value = value;
    }

}
