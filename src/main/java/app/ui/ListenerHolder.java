package app.ui;

public interface ListenerHolder extends Inventory, Lockable
{
    boolean isListening();
    
    void setListener(final Listener2 listener);
    
    Listener2 getListener();
}
