/*
 * Option whose key and description are both the name, with one null choice.
 */
package app.data;

public class ConstantLookup extends Option {
   public ConstantLookup(String name) {
      super(name, name, null, new String[1], null, null);
   }
}
