package ch.ds1.challengeTask.TodoList.todolist;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Spring Data supplies the CRUD methods; lists are keyed by Long id.
 */
@Repository
public interface TodoListRepository extends JpaRepository<TodoList, Long> {
    
}
