/*
 * A unit of work that is executed with a callback exposing runNext.
 */
package gametask;

public interface GameTask {
    interface TaskCallback {
        void runNext();
    }

    void execute(TaskCallback callback);
}
