/*
 * Plain holder for one home-grid entry: the drawable base name that the adapter resolves and
 * lessons expand into page names, and the text shown on its card.
 */
package galvolio.howtodraw.Models;

public class HomeModel {
    private String mResourseName;
    private String mLocalName;

    public HomeModel() {}

    public String getResourseName() {
        return mResourseName;
    }

    public void setResourseName(String resourseName) {
        mResourseName = resourseName;
    }

    public String getLocalName() {
        return mLocalName;
    }

    public void setLocalName(String localName) {
        mLocalName = localName;
    }
}
