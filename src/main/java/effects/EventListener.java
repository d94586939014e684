package effects;

/**
 * Receives the editor's commands: message[0] names the command, the rest are its arguments.
 */
public interface EventListener {
    /**
     * The first element is the command name, and arguments start at index 1.
     */
    void eventCompleted(String[] message);
}
