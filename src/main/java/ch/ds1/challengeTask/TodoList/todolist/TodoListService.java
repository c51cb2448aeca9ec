package ch.ds1.challengeTask.TodoList.todolist;

import ch.ds1.challengeTask.TodoList.entry.Entry;
import ch.ds1.challengeTask.TodoList.entry.EntryRepository;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TodoListService {

    private final TodoListRepository todoListRepository;
    private final EntryRepository entryRepository;

    @Autowired
    public TodoListService(TodoListRepository todoListRepository, EntryRepository entryRepository) {
        this.todoListRepository = todoListRepository;
        this.entryRepository = entryRepository;
    }

    public List<TodoList> getTodoLists() {
        return todoListRepository.findAll();
    }

    public TodoList getTodoList(Long todoListId) {
        return todoListRepository.findById(todoListId).orElseThrow(
            () -> new IllegalStateException("TodoList with Id " + todoListId + " does not exist")
        );
    }

    /**
     * Sets the creation date on the server at save time, overwriting any date sent by the client.
     */
    public TodoList addNewTodoList(TodoList todoList) {
        todoList.setCreationDate(LocalDate.now());

        todoListRepository.save(todoList);
        return todoList;
    }

    public void deleteTodoList(Long todoListId) {
        boolean exists = todoListRepository.existsById(todoListId);
        if (!exists) {
            throw new IllegalStateException("TodoList with id " + todoListId + " does not exist");
        }
        todoListRepository.deleteById(todoListId);
    }

    /**
     * The loaded list stays managed inside this transaction, so a changed name is written at
     * commit without calling save.
     */
    @Transactional
    public TodoList updateTodoList(Long todoListId, String name) {
        TodoList todoList = todoListRepository.findById(todoListId).orElseThrow(
            () -> new IllegalStateException("TodoList with id " + todoListId + " does not exist")
        );

        // Null, empty or unchanged names skip the setter; e.g. name null returns the list as it
        // is.
        if (name != null && name.length() > 0 && !Objects.equals(todoList.getName(), name)) {
            todoList.setName(name);
        }
        return todoList;
    }

    /**
     * Returns the list's own entries collection rather than querying EntryRepository.
     */
    public List<Entry> getEntriesFromTodoList(Long todoListId) {
        TodoList todoList = todoListRepository.findById(todoListId).orElseThrow(
            () -> new IllegalStateException("TodoList with id " + todoListId + " does not exist")
        );

        return todoList.getEntries();
    }

    public Entry addNewEntryToTodoList(Long todoListId, Entry entry) {
        TodoList todoList = todoListRepository.findById(todoListId).orElseThrow(
            () -> new IllegalStateException("TodoList with id " + todoListId + " does not exist")
        );

        // A title must be present and non-empty; with title null or "" nothing is attached or
        // saved and the call fails.
        if (entry.getTitle() != null && entry.getTitle().length() > 0) {
            todoList.addEntry(entry);

            entryRepository.save(entry);
            return entry;
        } else {
            throw new IllegalStateException("Must set a title for new entry");
        }

    }
}
