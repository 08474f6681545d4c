/*
 * Chooses which TokenExecutor runs a task with a given token. A token that still has tasks on some
 * executor goes back to that executor, so its tasks stay on one thread in order. Other tokens go
 * to the executor with the shortest queue.
 */
package f.w.c.msgsync.token;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.im.core.thread.ThreadFactories;

public class ExecutorRouter implements TokenRouter{

    // Token映射线程
    public List<TokenExecutor> executors;
    public HashSet<Long> activeTokens;
    public TokenExecutor defaultExecutor;
    public int threadCount;

    public void initExecutors(int threadNum) {
        this.threadCount = threadNum;
        this.executors = new ArrayList<>();
        this.activeTokens = new HashSet<>(4);
        // The do-while builds at least one executor even when threadNum is 0 or negative.
        // initExecutors(3) gives TokenExecutor0, TokenExecutor1 and TokenExecutor2.
        do  {
            TokenExecutor executor = TokenThreadPoolExecutor.create(ThreadFactories.create("TokenExecutor" + executors.size(), false));
            executors.add(executor);
        } while(--threadNum > 0);

        this.defaultExecutor = executors.get(0);
    }

    public TokenExecutor getExecutor(long token) {

        TokenExecutor chosenExecutor = defaultExecutor;

        // 单线程
        if (threadCount <= 1 && !activeTokens.contains(token)) {
            return chosenExecutor;
        }

        int minObjects = Integer.MAX_VALUE;
        TokenExecutor minTaskExecutor = null;

        for (TokenExecutor executor : executors) {
            if (executor.hasPendingToken(token)) {
                minTaskExecutor = executor;
                break;
            }

            if (executor.isBusy()) continue;

            // 寻找空闲线程
            // 寻找任务最少的线程
            int pendingTasks = executor.pendingCount();
            // The strict comparison keeps the earliest executor on a tie. Example: queue sizes 2,
            // 0, 0 pick the second executor.
            if (minObjects > pendingTasks) {
                minObjects = pendingTasks;
                minTaskExecutor = executor;
            }
        }

        if (minTaskExecutor != null) return minTaskExecutor;

        return chosenExecutor;
    }
}
