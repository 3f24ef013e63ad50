// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (com.github.CymChad, not served): a
// row of a sectioned list, either a header with its text or an item wrapping t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;
    public String header;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
