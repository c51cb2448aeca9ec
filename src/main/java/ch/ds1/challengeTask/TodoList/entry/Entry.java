package ch.ds1.challengeTask.TodoList.entry;

import ch.ds1.challengeTask.TodoList.todolist.TodoList;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Owns the link to its list, so saving the entry alone stores it; entries added on their own have no list.
 */
@Entity
public class Entry {

    @Id
    @GeneratedValue
    private Long id;
    private String title;
    private boolean done;

    @JsonIgnore
    @ManyToOne
    private TodoList todoList;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setTodoList(TodoList todoList) {
        this.todoList = todoList;
    }
}
