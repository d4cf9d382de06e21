/*
 * Subclass of BaseElement whose constructor takes a file id but does not use or store it.
 */
package unnamed;

public class TaggedBase extends BaseElement {

    public TaggedBase(String fileId) {
    }
}
