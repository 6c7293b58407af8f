/*
 * Holds an address and name with a priority. compareTo orders higher priority first: 5 against 2
 * gives -3. Equal priorities compare as 0.
 */
package ycbt.client.model;

/**
 * 带有优先级的项目，可比较
 */
public class PriorityItem implements Comparable {
    public int priority;  // 优先级
    public String address;  // 地址
    public String name;  // 名称

    @Override
    public int compareTo(Object o) {
        PriorityItem other = (PriorityItem) o;
        return -(this.priority - other.priority);
    }
}
