/*
 * Writes text with indentation. newline emits a line break followed by the configured indent
 * string once per level, and indentIn and indentOut adjust that level. indentIn also sets
 * firstItem, so the next endStatement only clears the flag instead of breaking the line, and the
 * first statement of a block stays on the current line.
 */
package unnamed;

/**
 * A helper class to write indents when printing.
 *
 * @see TextOutput
 */
public final class IndentedWriter extends TextEmitter {
   public int indentLevel;

   public final FormatOptions options;

   public IndentedWriter (TextOutput output, FormatOptions options) {
      super(output);
      this.options = options;
   }

   @Override
   public final void indentIn() {
      this.firstItem = true;
      ++this.indentLevel;
   }

   @Override
   public final void indentOut() {
      --this.indentLevel;
   }

   @Override
   public final void newline() {
      this.firstItem = false;
      this.printText("\n");
      int levels = this.indentLevel;

      for(int level = 0; level < levels; ++level) {
         this.printText(this.options.settings.indent);
      }

   }

   @Override
   public final void endStatement() {
      if (this.firstItem) {
         this.firstItem = false;
      } else {
         this.newline();
      }
   }

   @Override
   public final void space() {
      this.printChar(' ');
   }
}
