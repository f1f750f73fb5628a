/*
 * Base binding a ModelDeserializer to one ModelPart type; it declares nothing itself.
 */
package app.ui;

public abstract class BaseSerializer<T extends ModelPart> implements ModelDeserializer<T> {
}
