/*
 * Out-parameter holder for a document array, letting an RPC call return the array through its
 * argument.
 */
package gov.zenleza.cdx.axis.v10.vo.holders;

import gov.zenleza.cdx.axis.v10.vo.NodeDocument;

import javax.xml.rpc.holders.Holder;

public final class ArrayofDocHolder implements Holder {
    public NodeDocument value[];

    public ArrayofDocHolder() {
    }

    public ArrayofDocHolder(NodeDocument[] value) {
        this.value = value;
    }

}
