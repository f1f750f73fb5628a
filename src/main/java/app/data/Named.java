/*
 * Immutable record pairing an integer id and a name with a TextureObject; toString builds a text
 * form of all three.
 */
package app.data;

import app.ui.TextureObject;

import app.bridge2.Bridge292;
import app.bridge2.Bridge352;
import app.bridge2.TitleHolder5;
import app.util.GenUtil;

public class Named {
  private int id = -1;
  private String name = null;
  private TextureObject data = null;

  public Named(int id, String name, TextureObject data) {
    super();
    this.id = id;
    this.name = name;
    this.data = data;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public TextureObject getData() {
    return data;
  }

  @Override
  public String toString() {
    // Joins label text from the bridge holders with id, name and the texture's GL id; data must be
    // non-null, or this throws NullPointerException.
    return GenUtil.builderToString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(Bridge292.loadValue29()), id), TitleHolder5.title()), name), Bridge352.loadValue35()), data.getGlTextureId()));
  }
}
