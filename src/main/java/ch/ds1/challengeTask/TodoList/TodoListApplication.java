/*
 * Starts Spring Boot, which scans this package and its subpackages for the services, repositories
 * and controller.
 */
package ch.ds1.challengeTask.TodoList;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TodoListApplication {

	public static void main(String[] args) {
		SpringApplication.run(TodoListApplication.class, args);
	}
}
