package f.w.c.msgsync.token;

/**
 * Token调度器，通过Token将调度到同一个线程执行
 * */
public interface TokenRouter {
}
