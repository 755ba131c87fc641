package miko.nova.mikoend.api.iface;

/**
 * No range is implied here; implementers must handle out-of-range page numbers themselves.
 */
public interface IChangePage {

    /**
     * Change page
     * @param page new page
     */
    void changePage(int page);
}
