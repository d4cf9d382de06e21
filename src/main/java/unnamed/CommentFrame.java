/*
 * Holds a comment frame's language, description and text under the frame id "COMM". Equality
 * compares all three null-safely, and toString prints the frame id followed by each field.
 */
package unnamed;

import j$.util.Objects;

/**
 * A comment frame.
 */
public final class CommentFrame extends Frame {

  public final String language;
  public final String description;
  public final String text;

  public CommentFrame(String language, String description, String text) {
    super("COMM");
    this.language = language;
    this.description = description;
    this.text = text;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    CommentFrame other = (CommentFrame) obj;
    return Objects.equals(description, other.description)
        && Objects.equals(language, other.language)
        && Objects.equals(text, other.text);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Language and description are hashed directly, so both must be non-null whenever hashCode is
    // called; only text falls back to 0 when null.
    result = 31 * result + language.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The id field comes from the superclass, set by the constructor's super("COMM") call.
    return id + ": language=" + language + ", description=" + description + ", text=" + text;
  }
}
