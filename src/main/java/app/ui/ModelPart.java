/*
 * A marker interface with no methods; GsonRegistry bounds every deserializer's result type by it.
 */
package app.ui;

public interface ModelPart {
}
