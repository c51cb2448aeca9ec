/*
 * Inherited-only Spring Data JPA repository for Entry rows keyed by Long id.
 */
package ch.ds1.challengeTask.TodoList.entry;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EntryRepository extends JpaRepository<Entry, Long> {
    
}
