/*
 * Pairs a document category's type code with its display name; both are read-only here, with no
 * setters.
 */
package cn.telvobex.feparks.model.vo;

/** A document category: its type code and display name. */
public class DocTypeVO {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
