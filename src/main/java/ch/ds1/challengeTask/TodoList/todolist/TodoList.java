/*
 * Persists a named, dated list together with the entries that point back to it.
 */
package ch.ds1.challengeTask.TodoList.todolist;

import ch.ds1.challengeTask.TodoList.entry.Entry;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Deleting a list removes its entries with it.
 */
@Entity
public class TodoList {

    @Id
    @GeneratedValue
    private Long id;
    private String name;
    private LocalDate creationDate;

    @OneToMany(mappedBy = "todoList", cascade = CascadeType.REMOVE)
    private List<Entry> entries = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Returns the live collection, not a copy; adding to it directly skips the back-link that
     * addEntry sets on the entry.
     */
    public List<Entry> getEntries() {
        return entries;
    }

    public void addEntry(Entry entry) {
        entries.add(entry);
        entry.setTodoList(this);
    }
}
