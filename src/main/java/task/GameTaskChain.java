/*
 * Runs game tasks one after another. Each task receives the chain as its callback and calls
 * runNext when done, which starts the next task. After the last task, runNext logs completion and
 * drops the list, so later calls do nothing.
 */
package task;

import gametask.GameTask;
import app.launch.Logger2;

import java.util.ArrayList;
import java.util.List;

public class GameTaskChain implements GameTask.TaskCallback {
    private List<GameTask> tasks;
    private String taskName = "GameTask-FirstSceneChain";
    private int currentIndex = 0; // 下一个要执行的任务索引

    public GameTaskChain(List<GameTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    public void runNext() {
        if (tasks != null && !tasks.isEmpty()) {
            if (currentIndex < tasks.size()) {
                GameTask currentTask = tasks.get(currentIndex);
                // The index advances before execute, so a task that calls back synchronously
                // starts the following task rather than itself again.
                currentIndex++;
                currentTask.execute(this);
            } else {
                // 所有任务执行完成
                onAllTasksFinished();
            }
        }
    }

    // 所有任务执行完成：打印日志并清理任务列表
    private void onAllTasksFinished() {
        Logger2.log(taskName,"所有任务执行完毕");
        tasks.clear();
        tasks = null;
    }

    // 构造者
    public static class Builder {
        private List<GameTask> tasks = new ArrayList<>();

        public Builder addTask(GameTask task) {
            tasks.add(task);
            return this;
        }

        public GameTaskChain build() {
            return new GameTaskChain(tasks);
        }
    }
}
